/*
 * Response type for an order list. It names OrderListData as the class its payload maps to, and
 * that class holds only the list of OrderInfoEntity orders.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.http.BaseHttpResponse;

import java.util.List;

public class OrderListResponse extends BaseHttpResponse {

    @Override
    public Class<?> getTargetDataClass() {
        return OrderListData.class;
    }

    public class OrderListData {
        /**订单列表**/
        private List<OrderInfoEntity> ordersList;

        public List<OrderInfoEntity> getOrdersList() {
            return ordersList;
        }

        public void setOrdersList(List<OrderInfoEntity> ordersList) {
            this.ordersList = ordersList;
        }
    }

}
