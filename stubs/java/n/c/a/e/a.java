package n.c.a.e;

/** Stand-in for the TakePhoto library's permission listener, which its activity implements. */
public interface a {
}
