package com.galsaza.model.account.event;

/**
 * The stored radio account changed.
 */
public class ChangeEvent {
}
