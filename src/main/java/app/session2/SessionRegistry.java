/*
 * Process-wide static state shared by every caller: a list of named string lists, a set of keys,
 * and an enabled flag that starts false.
 */
package app.session2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SessionRegistry {
  public static final ArrayList<NamedList> items = new ArrayList<>();
  public static final HashSet<String> keys = new HashSet<>();
  public static boolean enabled = false;

  public static final class NamedList {
    public String name;
    public List<String> values;

    public NamedList(String name, List<String> values) {
      this.name = name;
      this.values = values;
    }
  }
}
