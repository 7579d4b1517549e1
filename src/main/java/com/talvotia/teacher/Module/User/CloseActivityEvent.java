/*
 * Empty marker event posted on `EventBus` after a phone change succeeds.
 */
package com.talvotia.teacher.Module.User;

class CloseActivityEvent{
}
