-- passwords: admin123 and user123, stored as md5
INSERT INTO account (name, password, role, create_time) VALUES ('admin', '0192023a7bbd73250516f069df18b500', 2, TIMESTAMP '2024-01-01 09:30:15');
INSERT INTO account (name, password, role, create_time) VALUES ('user', '6ad14ba9986e3615423dfca256d04e3f', 1, TIMESTAMP '2024-01-02 18:45:30');
