package com.alvabex.treasy.bean;

/**
 * Answer of getIpAddress. No caller reads a field of it yet.
 */
public class IpAddressBean {
}
