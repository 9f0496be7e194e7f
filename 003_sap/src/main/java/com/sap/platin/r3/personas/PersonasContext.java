/*
 * Identifies one Personas context by user, transaction code, program and screen number, and holds
 * a list of overwrite rules. equals compares only those four keys, with the user matched
 * case-insensitively, so two contexts with different rules are still equal. Any of the three
 * strings being null makes equals throw.
 */
package com.sap.platin.r3.personas;

import java.util.ArrayList;
import java.util.List;

/**
 * Container of Rules for one user
 */
public class PersonasContext {
	
	static class OverwriteRule {
		private String mMatch;
		private String mAlias;
		
		public OverwriteRule(String match, String alias) {
			mMatch = match;
			mAlias = alias;		
		}
		
	}
	
	private String mUser;
	private String mTCode;
	private String mProgram;
	private int mScreen;
	
	private List<OverwriteRule> mOvrRules;
	
	public PersonasContext(String user, String tCode, String program, int screen) {
		mUser = user;
		mTCode = tCode;
		mProgram = program;
		mScreen = screen;
	}
	
	public void addOverwriteRule(OverwriteRule rule){
		// The list is created on the first add, so a context with no rules keeps it null.
		if (mOvrRules == null){
			mOvrRules = new ArrayList<OverwriteRule>();
		}
		mOvrRules.add(rule);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PersonasContext) {
			
			PersonasContext ctx = (PersonasContext)obj;
			
			return mUser.equalsIgnoreCase(ctx.mUser) && mTCode.equals(ctx.mTCode) 
					&& mProgram.equals(ctx.mProgram) && mScreen == ctx.mScreen;
		}
		return super.equals(obj);
	}
}
