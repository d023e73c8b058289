/*
 * Checks whether a staff member holds a permission by scanning their permission list for a
 * matching numeric ID, such as a PermissionsEnum value; an empty list gives false.
 */
package com.zaltetia.utils;

import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffPermission;

import java.util.List;

public class StaffUtil {

	public static boolean hasPermission(Staff s, int permission){
		boolean b = false;
		List<StaffPermission> permissions =  s.getPermissions(); 
		for(StaffPermission p : permissions){
			if(p.getPermissionID() == permission){
				return true;
			}
		}
		
		return b;
	}

}
