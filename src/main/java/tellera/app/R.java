package tellera.app;

public final class R {
  private R() {}

  public static final class style {
    public static int Theme_Tellera = 2131492874;
    private style() {}
  }
}
