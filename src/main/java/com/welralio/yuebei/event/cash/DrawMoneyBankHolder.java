/*
 * SerializableBase subclass wrapping one ProductDrawMoneyBank in a public field set by the
 * constructor.
 */
package com.welralio.yuebei.event.cash;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;

public class DrawMoneyBankHolder extends SerializableBase {
	public ProductDrawMoneyBank bank;
	
	public DrawMoneyBankHolder(ProductDrawMoneyBank bank){
		this.bank = bank;
	}
}
