package com.stripe.core.hardware

class Reader
