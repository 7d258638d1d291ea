/*
 * Holds the text of each clause of one query, without keywords, as plain strings that start null;
 * code building the query reads each one back through its getter and skips those still null.
 */
package com.gardetec.utils.model.dao;

/**
 * The clauses of a query, without their SQL keywords; a clause left null is not used.
 */
public class Criteria {

	private String whereClause;
	private String groupByClause;
	private String havingClause;
	private String orderByClause;
	/**
	 * Kept as text like the other clauses; the getter hands back exactly the string that was set.
	 */
	private String limitClause;

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public String getGroupByClause() {
		return groupByClause;
	}

	public String getHavingClause() {
		return havingClause;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public String getLimitClause() {
		return limitClause;
	}

	public void setLimitClause(String limitClause) {
		this.limitClause = limitClause;
	}
}
