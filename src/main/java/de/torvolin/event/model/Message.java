/*
 * Holds one serializable message with its author, text and timestamp, plus a read flag that starts
 * false and is the only value that can change after construction.
 */
package de.torvolin.event.model;

import de.torvolin.kirchentag15.model.EgDate;

import java.io.Serializable;

public class Message implements Serializable{
	private static final long serialVersionUID = 1L;

	private String _author;
	private String _message;
	private EgDate _time;
	private boolean _read;
	
	public Message(String author,String message, EgDate time) {
		_author = author;
		_message = message;
		_time = time;
		_read = false;
	}
	
	public String getAuthor() {
		return _author;
	}

	public boolean isRead() {
		return _read;
	}

	public void setRead(boolean read) {
		_read = read;
	}

	public String getMessage() {
		return _message;
	}
	public EgDate getTime(){
		return _time;
	}
}
