/*
 * Holds a user's profile as plain fields behind the getter and setter pairs that AbstractUser
 * declares, and can be stored with Java serialization. Each accessor reads or writes one field
 * directly with no checks, so values come back exactly as they were set, null included. The
 * password is kept only in memory; after a serialized copy is restored, it is null.
 */
package com.renvolia.framework.firebaseauth.model;

import java.io.Serializable;

import auth.model.AbstractUser;

public class AFBUser extends AbstractUser implements Serializable
{
	public String        uid;
	public String        email;
	public String        photoUrl;
	public String        provider;
	private boolean       emailVerificationSent;
	public boolean       signUpComplete;
	public String        gender;
	public String        dob;
	public String        postcode;
	public String        name;
	/**
	 * Like emailVerificationSent, this is private and reachable only through its accessors; it
	 * stays 0 until setCreateDate is called.
	 */
	private long          createDate;
	public boolean       marketing;
	/**
	 * Java serialization skips transient fields, so this is null after deserialization even when
	 * it was set before.
	 */
	public transient String password;

	public AFBUser()
	{
		super(0);
	}

	// Getters and setters

	@Override
	public long getCreateDate()
	{
		return createDate;
	}

	@Override
	public void setCreateDate(final long createDate)
	{
		this.createDate = createDate;
	}

	@Override
	public String getDob()
	{
		return dob;
	}

	@Override
	public void setDob(final String dob)
	{
		this.dob = dob;
	}

	@Override
	public String getEmail()
	{
		return email;
	}

	@Override
	public void setEmail(final String email)
	{
		this.email = email;
	}

	@Override
	public boolean isEmailVerificationSent()
	{
		return emailVerificationSent;
	}

	/**
	 * Writes the same flag that isEmailVerificationSent reads, despite the differing method name.
	 */
	@Override
	public void setEmailVerificationRequestSent(final boolean emailVerificationSent)
	{
		this.emailVerificationSent = emailVerificationSent;
	}

	@Override
	public String getGender()
	{
		return gender;
	}

	@Override
	public void setGender(final String gender)
	{
		this.gender = gender;
	}

	@Override
	public Boolean isMarketing()
	{
		// Boxes the primitive field, so this never returns null; an object whose flag was never
		// set reports false.
		return marketing;
	}

	@Override
	public void setMarketing(final Boolean marketing)
	{
		// The argument is auto-unboxed into the primitive field, so passing null throws
		// NullPointerException instead of clearing the flag.
		this.marketing = marketing;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(final String name)
	{
		this.name = name;
	}

	@Override
	public String getPassword()
	{
		return password;
	}

	/**
	 * For local use only; the password is not serialized.
	 */
	@Override
	public void setPassword(final String password)
	{
		this.password = password;
	}

	@Override
	public String getPhotoUrl()
	{
		return photoUrl;
	}

	@Override
	public void setPhotoUrl(final String photoUrl)
	{
		this.photoUrl = photoUrl;
	}

	@Override
	public String getPostcode()
	{
		return postcode;
	}

	@Override
	public void setPostcode(final String postcode)
	{
		this.postcode = postcode;
	}

	@Override
	public String getProvider()
	{
		return provider;
	}

	@Override
	public void setProvider(final String provider)
	{
		this.provider = provider;
	}

	@Override
	public boolean isSignUpComplete()
	{
		return signUpComplete;
	}

	@Override
	public void setSignUpComplete(final boolean signUpComplete)
	{
		this.signUpComplete = signUpComplete;
	}

	@Override
	public String getUid()
	{
		return uid;
	}

	@Override
	public void setUid(final String uid)
	{
		this.uid = uid;
	}
}
