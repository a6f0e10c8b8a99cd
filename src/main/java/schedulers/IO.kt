package schedulers

/** IoScheduler under the name that phone/PhoneEditFragment imports. */
typealias IO = IoScheduler
