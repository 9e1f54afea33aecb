package com.lib.jiabao.event;

/** Posted when a typed field of the appointment form changes. */
public class AppointmentTextEvent {
}
