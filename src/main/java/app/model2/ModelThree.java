package app.model2;

public abstract class ModelThree <T>{
}
