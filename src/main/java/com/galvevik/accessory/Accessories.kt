package com.galvevik.accessory

/** Used only as a type by the transaction context. */
interface Accessories
