/*
 * Response type whose parsed data is a FeedbackData.
 */
package com.welralio.yuebei.entity.other;

import com.welralio.core.http.BaseHttpResponse;

public class FeedbackResponse extends BaseHttpResponse{

    /**
     * ApiClient passes this class to DiskCache when reading cached data for the response.
     */
    @Override
    public Class getTargetDataClass() {
        return FeedbackData.class;
    }

    public class FeedbackData{
        private int success;

        public int getSuccess() {
            return success;
        }

        /**
         * True only for the value 1; 0 or any other number counts as failure.
         */
        public boolean isSuccess() {
            return success == 1;
        }

        public void setSuccess(int success) {
            this.success = success;
        }
    }
}
