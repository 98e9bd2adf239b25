package dorrotec;

/** Security violations reported to the host, coded apart from the touch codes 1 to 3. */
public enum GuardCode {
	TEE_ERROR_WINDOW_OBSCURED(101),
	TEE_ERROR_WINDOW_PARTIALLY_OBSCURED(102),
	TEE_ERROR_FLAG_SECURE_DISABLED(103),
	TEE_ERROR_DEVELOPER_MODE_ENABLED(104),
	TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED(105),
	TEE_ERROR_ACCESSIBILITY_ENABLED(106);

	private final int code;

	GuardCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
