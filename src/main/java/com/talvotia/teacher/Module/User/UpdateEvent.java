/*
 * A payload-free EventBus signal. UserFragment reloads its profile data when it receives one.
 */
package com.talvotia.teacher.Module.User;

public class UpdateEvent {

}
