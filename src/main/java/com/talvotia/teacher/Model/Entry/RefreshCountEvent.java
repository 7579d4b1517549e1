/*
 * Fieldless class: an instance carries no data beyond its type.
 */
package com.talvotia.teacher.Model.Entry;

public class RefreshCountEvent {
}
