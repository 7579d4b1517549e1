/*
 * Stand-in for the RongIM client (not served): conversation types.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { CHATROOM }
}
