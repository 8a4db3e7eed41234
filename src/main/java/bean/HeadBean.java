package bean;

/** An entry of SendDataBean's head list; nothing reads its members. */
public class HeadBean {
}
