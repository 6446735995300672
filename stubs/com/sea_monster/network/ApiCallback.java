/** Stand-in for RongCloud's sea_monster library (bundled with IMKit, not served by any registry): the outcome of an API request. */
package com.sea_monster.network;

import com.sea_monster.exception.BaseException;

public interface ApiCallback<T> {
    void onComplete(AbstractHttpRequest<T> request, T obj);

    void onFailure(AbstractHttpRequest<T> request, BaseException e);
}
