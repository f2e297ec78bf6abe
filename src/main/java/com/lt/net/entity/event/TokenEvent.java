/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.lt.net.entity.event;

public class TokenEvent {
}
