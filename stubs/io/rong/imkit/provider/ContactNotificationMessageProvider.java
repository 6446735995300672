/** Stand-in for RongCloud IMKit's ContactNotificationMessageProvider (not served by any registry): the template that shows contact notifications. */
package io.rong.imkit.provider;

public class ContactNotificationMessageProvider {
}
