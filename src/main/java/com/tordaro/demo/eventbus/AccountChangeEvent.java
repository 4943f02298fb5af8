/*
 * Field-less class in the event package, so an instance carries no data beyond its type.
 */
package com.tordaro.demo.eventbus;

public class AccountChangeEvent {
}
