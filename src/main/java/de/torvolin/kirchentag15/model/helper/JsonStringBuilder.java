/*
 * Builds JSON text by string concatenation: the key helpers make "key":value fragments and
 * buildJsonObject joins them into an object.
 */
package de.torvolin.kirchentag15.model.helper;

public class JsonStringBuilder {
	
	/**
	 * The object is inserted as given, so it must already be JSON text, such as another built
	 * object.
	 */
	protected static String buildJsonKeyObject(String key, String object) {
		// A null or empty key throws JsonStringBuilderException, which is unchecked.
		if(key == null || key.length() == 0){
			throw new JsonStringBuilderException("No key specified");
		}else{
			return "\""+key +"\":"+ object;
		}
	}
	
	/**
	 * ("name", "Ann") gives "name":"Ann"; a null value becomes an empty string.
	 */
	protected static String jsonKeyValue(String key, String value) {
		if(key == null || key.length() == 0){
			throw new JsonStringBuilderException("No key specified");
		}else{
			return "\""+key +"\":\""+ (value == null ? "" : value) +"\"";
		}
	}
	
	/**
	 * A null value is written as false.
	 */
	protected static String jsonKeyValue(String key, Boolean value){
		if(key == null || key.length() == 0){
			throw new JsonStringBuilderException("No key specified");
		}else{
			if(value == null){
				value = false;
			}
			return "\""+key +"\":"+ value.toString();
		}
	}

	/**
	 * Fragments are comma-separated in argument order; no arguments give "{}", and any null
	 * fragment throws.
	 */
	protected static String buildJsonObject(String...keyValues){
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keyValues.length ; i++) {
			if (keyValues[i] == null) {
				throw new JsonStringBuilderException("Null pointer keyValue");
			}else{
				sb.append(keyValues[i]);
				if(i < keyValues.length -1){
					sb.append(",");
				}
			}
		}
		sb.append("}");
		return sb.toString();
	}

	public static class JsonStringBuilderException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		private final String _message;

		public JsonStringBuilderException(String message)
		{
			_message = message;
		}

		@Override
		public String getMessage()
		{
			return _message;
		}
	}
}
