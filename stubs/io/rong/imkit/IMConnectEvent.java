/** Stand-in for the IMConnectEvent of RongCloud's IMKit (not served by any registry): posted when the IM connection is made. */
package io.rong.imkit;

public class IMConnectEvent {
}
