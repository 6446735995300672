/*
 * Response type for a vouchers request: its getTargetDataClass override names MyVouchersData as
 * the data class, which wraps a list of OrderVouchersEntity.
 */
package com.welralio.yuebei.entity.haolinju;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;

import java.util.List;

public class MyVouchersResponse extends BaseHttpResponse {
    @Override
    public Class getTargetDataClass() {
        return MyVouchersData.class;
    }

    /**
     * MyVouchersData is an inner, non-static class, so each instance needs an enclosing
     * MyVouchersResponse instance.
     */
    public class MyVouchersData {
        private List<OrderVouchersEntity> vouchersList;

        public List<OrderVouchersEntity> getVouchersList() {
            return vouchersList;
        }

        public void setVouchersList(List<OrderVouchersEntity> vouchersList) {
            this.vouchersList = vouchersList;
        }
    }
}
