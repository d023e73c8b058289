/*
 * Wraps a Part so toString yields its PartCode and getDelegateID its PartID.
 */
package com.zaltetia.model;

public class PartWrapper {
	private Part myPart = null;
	
	public PartWrapper(Part part) {
		myPart = part;
	}
	@Override
	public String toString() {
		return myPart.getPartCode();
	}
	
	public Long getDelegateID()
	{
		return myPart.getPartID();
	}
	
	public Part getPart()
	{
		return myPart;
	}

}
