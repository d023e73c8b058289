package com.zaltetia.model;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * A country in the client forms' spinner: its English name, which the spinner shows, and its
 * international dialling code, which is stored as the client's country code.
 */
public class CountryWrapper {

	private final String countryName;
	private final String countryCode;

	public CountryWrapper(String countryName, String countryCode) {
		this.countryName = countryName;
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String toString() {
		return countryName;
	}

	/** Every country with a dialling code, by English name, mapped to that code. */
	private static TreeMap<String, String> countries() {
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		TreeMap<String, String> countries = new TreeMap<String, String>();
		for (String region : util.getSupportedRegions()) {
			countries.put(new Locale("", region).getDisplayCountry(Locale.ENGLISH),
					String.valueOf(util.getCountryCodeForRegion(region)));
		}
		return countries;
	}

	/** The countries' names in alphabetical order. */
	public static String[] getCountryNames() {
		return countries().keySet().toArray(new String[0]);
	}

	/** The dialling codes, in the order of getCountryNames. */
	public static String[] getCountryCodes() {
		List<String> codes = new ArrayList<String>(countries().values());
		return codes.toArray(new String[0]);
	}
}
