package app.model2;

public abstract class ModelFive <T>{
}
