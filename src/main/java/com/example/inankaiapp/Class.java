package com.example.inankaiapp;

/**
 * One row of the mydata table. Fields hold whatever strings the caller or the cursor supplied.
 */
public class Class {
	
	private String classname;
	private int id;
	private String classtype;
	private String classgrades;
	private String classscore;
	
	public void setName(String name){
		this.classname=name;
	}
	
	public void setId(int Id){
		this.id=Id;
	}
	
	public void setScore(String name){
		this.classscore=name;
	}
	
	public void setType(String name){
		this.classtype=name;
	}
	
	public void setGrades(String name){
		this.classgrades=name;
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
	
	/**
	 * The int id is widened to long here, so it matches the long ids used by delete.
	 */
	public long getId() {
		return id;
	}
	
	@Override
	public String toString() {
		// Fields are joined with no separator, and a null field prints as "null".
		return classname + classtype + classscore + classgrades ;
	}
}
