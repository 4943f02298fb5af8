/*
 * Empty marker event; subscribers react to its type alone.
 */
package com.zennolio.mobile.eventbus;

public class AccountChangeEvent {
}
