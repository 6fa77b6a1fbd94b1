/*
 * Converts Retrofit bodies to and from plain strings: fromBody reads the whole response stream
 * into one String, and toBody wraps a String in a TypedString.
 */
package bribevan.android.watchface.shared.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class StringConverter implements Converter
{
    @Override
    public Object fromBody(final TypedInput body, final Type type) throws ConversionException {
        String val = null;
        try {
            // If body.in() throws, the result stays null; read errors inside the helper instead
            // yield whatever text was read so far.
            val = getStringFromInputStream(body.in());
        } catch (IOException e) {
        }
        return val;
    }

    @Override
    public TypedOutput toBody(final Object object) {
        // A non-String body fails here with ClassCastException.
        String val = (String)object;
        return new TypedString(val);
    }


    // convert InputStream to String
    public static String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {

            // Without an explicit charset, InputStreamReader decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(is));
            // readLine strips line terminators and nothing is put back, so "a\nb" becomes "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();

    }
}
