/*
 * Plain holder for one timetable entry of the curri table, filled by CurriOperations.parseCurri
 * from cursor columns in CURRI_TABLE_COLUMNS order.
 */
package com.example.inankaiapp;

public class Curii {
	private String className;
	private int id;
	private int week;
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
	
	public void setTeacher(String teacher){
		this.teacher=teacher;
	}
	
	public String getTeacher(){
		return this.teacher;
	}
	
	public void setId(int id){
		this.id=id;
	}
	
	/**
	 * Getters hand back the int fields boxed as Integer, so a caller never receives null from
	 * them.
	 */
	public Integer getId(){
		return this.id;
	}
	
	public void setWeek(int week){
		this.week=week;
	}
	
	public Integer getWeek(){
		return this.week;
	}
	
	/**
	 * Setters that take Integer unbox into int fields, so passing null throws
	 * NullPointerException.
	 */
	public void setbeginWeek(Integer beginWeek){
		this.beginWeek=beginWeek;
	}
	
	public Integer getbeginWeek(){
		return this.beginWeek;
	}
	
	public void setendWeek(Integer endWeek){
		this.endWeek=endWeek;
	}
	
	public Integer getendWeek(){
		return this.endWeek;
	}
	
	public void setbeginTime(Integer beginTime){
		this.beginTime=beginTime;
	}
	
	public Integer getbeginTime(){
		return this.beginTime;
	}
	
	public void setendTime(Integer endTime){
		this.endTime=endTime;
	}
	
	public Integer getendTime(){
		return this.endTime;
	}	
	
	public void setPlace(String place){
		this.place=place;
	}
	
	public String getPlace(){
		return this.place;
	}
	
	public void setType(String type){
		this.type=type;
	}
	
	public String getType(){
		return this.type;
	}
}
