/*
 * Response root holding an int code, a description and the model data as one raw string; toString
 * labels desc as "description".
 */
package com.jaldelin.dalvivo.model;

/**
 * Response返回根实体
 */

public class MyResponseEntity {

	public int code;
	public String desc;
	public String modelData;

	@Override
	public String toString() {
		return "ResponseEntity [code=" + code + ", description=" + desc + ", modelData="
				+ modelData + "]";
	}
}
