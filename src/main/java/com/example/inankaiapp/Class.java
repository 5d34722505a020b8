/*
 * Plain holder for one course row of the mydata table, filled field by field by ClassOperations
 * and read by ClassPerform to build list rows.
 */
package com.example.inankaiapp;

public class Class {
	
	private String classname;
	private int id;
	private String classtype;
	private String classgrades;
	private String classscore;
	
	public void setName(String name){
		this.classname=name;
	}
	
	public void setId(int id){
		this.id=id;
	}
	
	public void setScore(String score){
		this.classscore=score;
	}
	
	public void setType(String type){
		this.classtype=type;
	}
	
	public void setGrades(String grades){
		this.classgrades=grades;
	}
	
	public String getName(){
		return this.classname;
	}
	
	public String getType(){
		return this.classtype;
	}
	
	public String getScore(){
		return this.classscore;
	}
	
	public String getGrades(){
		return this.classgrades;
	}
	
	public long getId() {
		return id;
	}
	
	/**
	 * Joins name, type, score and grades with no separator, so "Math", "A", "90" and "4" give
	 * "MathA904"; the id is left out.
	 */
	@Override
	public String toString() {
		return classname + classtype + classscore + classgrades ;
	}
}
