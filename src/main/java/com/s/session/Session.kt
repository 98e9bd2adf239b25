package com.s.session

class Session
