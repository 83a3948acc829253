/*
 * Prints Hello to standard output when run as a program.
 */
package com.zy.phone;

public class Hello {
	public static void main(String[] args) throws Exception {
		try {
			System.out.println("Hello");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
