/*
 * Serializable holder of a name, a value and a node list of string-to-string maps, all as public
 * fields with no logic.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UsingOrderAmountDetailEntity implements Serializable {

    public String value;
    public String name;
    public List<HashMap<String,String>> node;
}
