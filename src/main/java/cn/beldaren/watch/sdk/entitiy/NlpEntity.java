package cn.beldaren.watch.sdk.entitiy;

/**
 * A voice assistant's result: the words asked and the answer to show on the watch.
 */
public class NlpEntity {
    private String query;
    private String answer;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
