/* Stand-in for LitePal (not served by any registry here): only the members this app calls. */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelColumns;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** A query built by LitePal.where(...); find() runs it. */
public class FluentQuery {

    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        @SuppressWarnings("unchecked")
        Class<? extends LitePalSupport> model = (Class<? extends LitePalSupport>) modelClass;
        List<Field> fields = ModelColumns.of(model);
        Set<String> names = new HashSet<>();
        names.add("id");
        for (Field f : fields) names.add(f.getName().toLowerCase(Locale.ROOT));

        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(model.getSimpleName()).append('"');
        String[] args = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null && !conditions[0].isEmpty()) {
            sql.append(" WHERE ").append(quoteNames(conditions[0], names));
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        if (order != null && !order.isEmpty()) sql.append(" ORDER BY ").append(quoteNames(order, names));

        List<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.database(model).rawQuery(sql.toString(), args)) {
            while (c.moveToNext()) rows.add(modelClass.cast(ModelColumns.fromRow(model, fields, c)));
        }
        return rows;
    }

    /**
     * Puts the model's field names in double quotes, so that fields named like SQL words
     * (for example "to" or "from") can be used in conditions. Quoted text is left as it is.
     */
    static String quoteNames(String clause, Set<String> names) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < clause.length()) {
            char ch = clause.charAt(i);
            if (ch == '\'' || ch == '"') {
                int end = clause.indexOf(ch, i + 1);
                end = end < 0 ? clause.length() : end + 1;
                out.append(clause, i, end);
                i = end;
            } else if (Character.isLetter(ch) || ch == '_') {
                int end = i;
                while (end < clause.length() && (Character.isLetterOrDigit(clause.charAt(end)) || clause.charAt(end) == '_')) end++;
                String word = clause.substring(i, end);
                boolean qualified = i > 0 && clause.charAt(i - 1) == '.';
                if (!qualified && names.contains(word.toLowerCase(Locale.ROOT))) out.append('"').append(word).append('"');
                else out.append(word);
                i = end;
            } else {
                out.append(ch);
                i++;
            }
        }
        return out.toString();
    }
}
