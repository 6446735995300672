/** Stand-in for RongCloud's sea_monster library (bundled with IMKit, not served by any registry): an API request whose result is a T. */
package com.sea_monster.network;

public abstract class AbstractHttpRequest<T> {
}
