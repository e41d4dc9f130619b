/*
 * Base for JSON parsers that gives subclasses a Gson instance in _gson whose Date fields are read
 * from strings by EgDate.getDateFromNewApiString.
 */
package de.torvolin.kirchentag15.model.server.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.torvolin.kirchentag15.model.EgDate;

import java.lang.reflect.Type;
import java.util.Date;

public class EgJsonParser {
	protected Gson _gson;
	
	public  static JsonDeserializer<Date> dateDeserializer() {
		return new JsonDeserializer<Date>() {
			@Override
			public Date deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context)
					throws JsonParseException {
				EgDate date = EgDate.getDateFromNewApiString(json.getAsString());
				// When the string yields no EgDate, the field is set to null rather than the parse
				// failing.
				return date != null? date.getDate() : null;
			}
		};
	}
	
	public EgJsonParser(){
    	GsonBuilder gsondBuilder = new GsonBuilder();
        gsondBuilder.registerTypeAdapter(Date.class, dateDeserializer());
        _gson = gsondBuilder.create();
	}
}
