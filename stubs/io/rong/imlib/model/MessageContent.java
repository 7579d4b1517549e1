/*
 * Stand-in for the RongIM client (not served): what a message carries.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
