package com.zaltetia.utils.formfield;

/**
 * The FormFieldType of a company form field, which picks the input that EECustomLinearLayout
 * builds for it.
 */
public enum InputTypeEnum {

	TEXT(1L), NUMBER(2L), CURRENCY(3L), DATE(4L), MEMO(5L), YES_NO(6L);

	private final long value;

	InputTypeEnum(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
