/*
 * Holds one helper that reports whether an array holds an element equal to a given value.
 */
package com.elritra.elritra.sdk.utils;

/**
 * 数组工具类
 */
public class Arrays {
	public static boolean contain(Object[] array,Object element){
		if(array == null || array.length == 0){
			return false;
		}
		for(Object ele : array){
			if(ele.equals(element)){
				return true;
			}
		}
		return false;
	}
}
