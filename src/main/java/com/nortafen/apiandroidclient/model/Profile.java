/*
 * Holds a person's first and last name plus a verified number.
 */
package com.nortafen.apiandroidclient.model;

public class Profile
{
	public String firstName;
	public String lastName;
	public int verified;
}
