package unnamed;

/**
 * SlideAnswer的接听监听, 只被保存和取出
 */
public interface AnswerListener {
}
