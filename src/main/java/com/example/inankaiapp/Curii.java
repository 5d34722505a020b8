package com.example.inankaiapp;

/**
 * One row of the curri table.
 */
public class Curii {
	private String className;
	private int id;
	/**
	 * Numeric fields are primitive ints. Their Integer getters therefore never return null, and
	 * unset values read 0.
	 */
	private int Week;
	private int beginTime;
	private int endTime;
	private int beginWeek;
	private int endWeek;
	private String type;
	private String teacher;
	private String place;
	
	public void setName(String name){
		this.className=name;
	}
	
	public String getName(){
		return this.className;
	}
	
	public void setTeacher(String name){
		this.teacher=name;
	}
	
	public String getTeacher(){
		return this.teacher;
	}
	
	public void setId(int Id){
		this.id=Id;
	}
	
	public Integer getId(){
		return this.id;
	}
	
	public void setWeek(int Id){
		this.Week=Id;
	}
	
	public Integer getWeek(){
		return this.Week;
	}
	
	/**
	 * Passing null to an Integer setter throws NullPointerException when it is unboxed.
	 */
	public void setbeginWeek(Integer name){
		this.beginWeek=name;
	}
	
	public Integer getbeginWeek(){
		return this.beginWeek;
	}
	
	public void setendWeek(Integer name){
		this.endWeek=name;
	}
	
	public Integer getendWeek(){
		return this.endWeek;
	}
	
	public void setbeginTime(Integer name){
		this.beginTime=name;
	}
	
	public Integer getbeginTime(){
		return this.beginTime;
	}
	
	public void setendTime(Integer name){
		this.endTime=name;
	}
	
	public Integer getendTime(){
		return this.endTime;
	}	
	
	public void setPlace(String name){
		this.place=name;
	}
	
	public String getPlace(){
		return this.place;
	}
	
	public void setType(String name){
		this.type=name;
	}
	
	public String getType(){
		return this.type;
	}
}
