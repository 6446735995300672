/*
 * Serializable page of withdrawal records: count and totalPage start at 0 and the list at null
 * until set, and setList stores the given ArrayList reference itself, so later changes to that
 * list show through getList.
 */
package com.welralio.yuebei.entity.cash;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDrawMoneyList implements Serializable {

    private int count;
    private int totalPage;
    private ArrayList<ProductDrawMoney> list;

    public int getCount() {
        return count;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<ProductDrawMoney> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(ArrayList<ProductDrawMoney> list) {
        this.list = list;
    }
}
